/*
 * Reads device identifiers through a provider class found by reflection. The constructor tries to
 * load and instantiate that class and to look up its getter methods, tolerating any that are
 * missing. invokeStringMethod calls one of those methods with the stored context. getOaid fetches
 * the OAID this way and passes it on to OoOoxoo before returning it.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class OaidHelper {
    private Context context;
    private Class providerClass;
    private Object providerInstance;
    private Method defaultUdidMethod;
    private Method oaidMethod;
    private Method vaidMethod;
    private Method aaidMethod;
    public OaidHelper(Context context) {
        this.context = context;
        // Each step has its own try, so a missing piece leaves the rest intact. If the class
        // cannot load, providerClass stays null, every getMethod call throws a
        // NullPointerException that is caught, and all the methods stay null.
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
        } catch (Exception ignore) {}

        try {
            defaultUdidMethod = providerClass.getMethod("getDefaultUDID", Context.class);
        } catch (Exception ignore) {}
        try {
            oaidMethod = providerClass.getMethod("getOAID", Context.class);
        } catch (Exception ignore) {}
        try {
            vaidMethod = providerClass.getMethod("getVAID", Context.class);
        } catch (Exception ignore) {}
        try {
            aaidMethod = providerClass.getMethod("getAAID", Context.class);
        } catch (Exception ignore) {}


    }

    private String invokeStringMethod(Context context, Method method) {
        // A missing instance or method, a null or non-String result, or any invocation error all
        // yield the empty string, never null.
        if (providerInstance != null && method != null) {
            try {
                Object result = method.invoke(providerInstance, context);
                return result == null ? "" : (String)result;
            } catch (Exception ignore) {}
        }
        return "";
    }


    public String getOaid() {
        String oaid = "";
        try {
            oaid = invokeStringMethod(context, oaidMethod);
            // If this call throws, the result is reset to the empty string even though the lookup
            // itself succeeded.
            com.weibo.ssosdk.OoOoxoo.OoOoxoo(context, "XIAOMI", "oaid", oaid);
        } catch (Exception ignore) {
            oaid = "";
        }
        return oaid;
    }


}
