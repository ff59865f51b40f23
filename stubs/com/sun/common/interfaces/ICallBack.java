/* Stand-in for the Sun ad SDK's general callback (the ad service is not rebuilt here). */
package com.sun.common.interfaces;

public interface ICallBack {

    void Args(Object... args);

    void Done(Object... args);

    void Error(Object... args);
}
