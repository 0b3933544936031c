// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import java.nio.charset.StandardCharsets;

/**
 * The H5 pages the app opens (under /h5/): each is a plain page that asks the app, through the
 * "_SHBridge" JS interface, for its info (getInfoSync) and to be told when it shows
 * (registerMethodAsync "viewDidAppear"), and prints what comes back through SHBridge.handle.
 */
final class H5Pages {
    static void register(Backend backend) {
        backend.files("/h5/", path -> ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                + "</title></head><body><h3>" + path + "</h3><pre id=\"out\"></pre><script>\n"
                + "function show(t){document.getElementById('out').textContent+=t+'\\n';}\n"
                + "window.SHBridge={handle:function(r){show('callback '+r.callback+': '+JSON.stringify(r.data));},"
                + "handleErr:function(r){show('error '+r.failCallback+': '+r.message);}};\n"
                + "if(window._SHBridge){\n"
                + "show('info: '+_SHBridge.postMessage(JSON.stringify({method:'getInfoSync',params:{}})));\n"
                + "_SHBridge.postMessage(JSON.stringify({method:'SHBridge.registerMethodAsync',"
                + "params:{msg:'viewDidAppear'},callback:'onAppear',failCallback:'onAppearErr'}));\n"
                + "}else{show('no _SHBridge');}\n</script></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
