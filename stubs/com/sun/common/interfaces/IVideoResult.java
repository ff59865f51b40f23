/* Stand-in for the Sun ad SDK's reward video callback (the ad service is not rebuilt here). */
package com.sun.common.interfaces;

public interface IVideoResult {

    void OnReward();

    void OnClose();

    void OnError(String errMsg);
}
