// Stand-in for the Cocos2d-x engine's Java-to-JS bridge: there is no JS engine here, so each script it
// is given is printed and kept, in order.
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Absent from the engine class; it can be read while scripts are added.
     */
    public static final List<String> scripts = new CopyOnWriteArrayList<>();

    public static void evalString(String script) {
        scripts.add(script);
        System.out.println("JS <- " + script);
    }
}
