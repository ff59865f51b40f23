/*
 * Builds a BaseDialog from the message_dialog layout and wires the confirm and cancel buttons in
 * the constructor; every setter changes the dialog's views immediately and returns the Builder for
 * chaining. Both buttons go through one private handler that first dismisses the dialog unless
 * auto-dismiss was turned off, then forwards to the OnListener if one is set, passing the dialog.
 * show displays the dialog and returns it so the caller can close it later.
 */
package com.sytenia.xiaomi.core.ui.dialog;

import android.app.Activity;
import android.text.method.MovementMethod;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sytenia.xiaomi.R;
import com.hjq.base.BaseDialog;

/**
 * 消息对话框：标题、内容、可选的勾选框、取消与确定按钮
 */
public final class MessageDialog {

    public static final class Builder {

        private final BaseDialog mDialog;
        private OnListener mListener;
        private boolean mAutoDismiss = true;

        public Builder(Activity activity) {
            mDialog = new BaseDialog(activity);
            mDialog.setContentView(R.layout.message_dialog);
            // The lambdas read mAutoDismiss and mListener at tap time, so setting them after show
            // still takes effect.
            mDialog.findViewById(R.id.tv_ui_confirm).setOnClickListener(v -> onClick(true));
            mDialog.findViewById(R.id.tv_ui_cancel).setOnClickListener(v -> onClick(false));
        }

        /**
         * With no listener, a tap only closes the dialog, or does nothing at all when auto-dismiss
         * is off.
         */
        private void onClick(boolean confirm) {
            if (mAutoDismiss) {
                mDialog.dismiss();
            }
            if (mListener == null) {
                return;
            }
            if (confirm) {
                mListener.onConfirm(mDialog);
            } else {
                mListener.onCancel(mDialog);
            }
        }

        /**
         * The id must belong to a TextView in the layout; any other view type fails with
         * ClassCastException at the assignment.
         */
        private TextView getTextView(int id) {
            return mDialog.findViewById(id);
        }

        public Builder setTitle(int stringId) {
            getTextView(R.id.tv_ui_title).setText(stringId);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            getTextView(R.id.tv_message_message).setText(text);
            return this;
        }

        public Builder setTextColor(int id, int color) {
            getTextView(id).setTextColor(color);
            return this;
        }

        public Builder setMovementMethod(int id, MovementMethod method) {
            getTextView(id).setMovementMethod(method);
            return this;
        }

        public Builder setHighlightColor(int id, int color) {
            getTextView(id).setHighlightColor(color);
            return this;
        }

        public Builder setTextGravity(int id, int gravity) {
            getTextView(id).setGravity(gravity);
            return this;
        }

        public Builder setConfirm(int stringId) {
            getTextView(R.id.tv_ui_confirm).setText(stringId);
            return this;
        }

        public Builder setCancel(int stringId) {
            getTextView(R.id.tv_ui_cancel).setText(stringId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        /**
         * Holds one listener: a later call replaces the earlier one, and null leaves the buttons
         * only dismissing.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * false 时点击按钮不关闭对话框，由监听器决定
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            mAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * 勾选框一行的可见性，勾选变化交给 listener
         */
        public Builder setCheckBoxVisibility(int visibility, CompoundButton.OnCheckedChangeListener listener) {
            // The row's visibility takes View.VISIBLE, INVISIBLE or GONE; the checkbox must be a
            // CompoundButton, and a null listener clears any earlier one.
            mDialog.findViewById(R.id.ll_tick).setVisibility(visibility);
            ((CompoundButton) mDialog.findViewById(R.id.cb_tick)).setOnCheckedChangeListener(listener);
            return this;
        }

        public BaseDialog show() {
            mDialog.show();
            return mDialog;
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
