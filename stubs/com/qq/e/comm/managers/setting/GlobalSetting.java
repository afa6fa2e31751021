// Stand-in for the splash-ad SDK (not served by any registry): holds the personalized-ads state
// the app hands over (0 personalized, 1 not).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int personalizedState = 0;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
