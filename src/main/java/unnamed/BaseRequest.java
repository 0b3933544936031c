package unnamed;

public abstract class BaseRequest implements Request2 {
    protected String name;
    protected Object data;

    public BaseRequest() {
    }

    public BaseRequest(String name, Object data){
        this.name = name;
        this.data = data;
    }
}
