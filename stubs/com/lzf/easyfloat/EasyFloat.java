/*
 * Small replacement for the EasyFloat library (not served by a registry here): shows a layout
 * floating over the current activity at the given gravity, draggable, and reports to the
 * callbacks. Only the CURRENT_ACTIVITY pattern is offered.
 */
package com.lzf.easyfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public final class EasyFloat {

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {

        private final Activity mActivity;
        private int mLayoutId;
        private OnInvokeView mInvokeView;
        private String mTag;
        private boolean mDragEnable = true;
        private int mGravity;
        private boolean mWidthMatch;
        private boolean mHeightMatch;
        private OnFloatCallbacks mCallbacks;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            mLayoutId = layoutId;
            mInvokeView = invokeView;
            return this;
        }

        /**
         * The pattern is ignored in this stub, whereas EasyFloat uses it to decide whether the
         * float shows only over the current activity, only in the foreground or at all times.
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        /**
         * Ignored in this stub, whereas in EasyFloat the side pattern decides where the float
         * settles after a drag.
         */
        public Builder setSidePattern(SidePattern sidePattern) {
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            mDragEnable = dragEnable;
            return this;
        }

        /**
         * Ignored in this stub, whereas EasyFloat uses this flag to let an EditText inside the
         * float take focus and the soft keyboard.
         */
        public Builder hasEditText(boolean hasEditText) {
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            mWidthMatch = widthMatch;
            mHeightMatch = heightMatch;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            mCallbacks = callbacks;
            return this;
        }

        public void show() {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content == null) {
                if (mCallbacks != null) {
                    mCallbacks.createdResult(false, "the activity has no content view", null);
                }
                return;
            }
            FloatLayout floatLayout = new FloatLayout(mActivity, mDragEnable, mCallbacks);
            floatLayout.setTag(mTag);
            View view = LayoutInflater.from(mActivity).inflate(mLayoutId, floatLayout, false);
            floatLayout.addView(view);
            int width = mWidthMatch ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT;
            int height = mHeightMatch ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT;
            content.addView(floatLayout, new FrameLayout.LayoutParams(width, height, mGravity));
            if (mInvokeView != null) {
                mInvokeView.invoke(view);
            }
            if (mCallbacks != null) {
                mCallbacks.createdResult(true, null, floatLayout);
                mCallbacks.show(floatLayout);
            }
        }
    }

    /**
     * Holds the float view. A move past the touch slop becomes a drag of the whole layout and is
     * taken from the children; a tap still reaches them.
     */
    @SuppressLint("ViewConstructor")
    private static final class FloatLayout extends FrameLayout {

        private final boolean mDragEnable;
        private final OnFloatCallbacks mCallbacks;
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private float mLastY;
        private boolean mDragging;

        FloatLayout(Context context, boolean dragEnable, OnFloatCallbacks callbacks) {
            super(context);
            mDragEnable = dragEnable;
            mCallbacks = callbacks;
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (mCallbacks != null) {
                mCallbacks.touchEvent(this, event);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = mLastX = event.getRawX();
                mDownY = mLastY = event.getRawY();
                mDragging = false;
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (mDragEnable && event.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY) > mTouchSlop) {
                mDragging = true;
            }
            return mDragging;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!mDragEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mDragging = true;
                    setTranslationX(getTranslationX() + event.getRawX() - mLastX);
                    setTranslationY(getTranslationY() + event.getRawY() - mLastY);
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    if (mCallbacks != null) {
                        mCallbacks.drag(this, event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging && mCallbacks != null) {
                        mCallbacks.dragEnd(this);
                    }
                    mDragging = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
