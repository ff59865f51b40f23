/* Stand-in for the Sun ad SDK's show callback (the ad service is not rebuilt here). */
package com.sun.common.interfaces;

public interface IResult {

    void OnShow();

    void OnClose();

    void OnError(String errMsg);
}
