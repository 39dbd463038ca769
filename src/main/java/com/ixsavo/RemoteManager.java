/*
 * Holds one static Android Context shared by the rest of the code.
 */
package com.ixsavo;

import android.content.Context;

public class RemoteManager {
    // 由宿主应用设置
    public static Context CTX;
}
