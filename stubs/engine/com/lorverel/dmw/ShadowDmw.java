/*
 * Stand-in for the game's native engine, which is not in this project: a Robolectric shadow of
 * dmw whose nativeExecuteGlobalFunctionWithString prints "FUNCTION JSON" and keeps the calls.
 */
package com.lorverel.dmw;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(dmw.class)
public class ShadowDmw extends ShadowActivity {
    /** Each call as {function, json}, oldest first. */
    public static final List<String[]> calls = new ArrayList<String[]>();

    @Implementation
    protected static void nativeExecuteGlobalFunctionWithString(String function, String json) {
        System.out.println(function + " " + json);
        calls.add(new String[] {function, json});
    }
}
