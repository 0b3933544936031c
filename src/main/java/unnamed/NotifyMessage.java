package unnamed;

/**
 * A message on AppEventBus. Its type (also read as "what", and set as "code") says what happened:
 * 1 network, 2 login, 3 account refresh, 4 app shown/hidden, 5 logout, 7 config change, 9/10 H5
 * loading, 11 login state, 12 menu.
 */
public class NotifyMessage {
    private int type;
    private Object obj;

    public int getType() {
        return type;
    }

    public int getWhat() {
        return type;
    }

    public void setCode(int code) {
        this.type = code;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
