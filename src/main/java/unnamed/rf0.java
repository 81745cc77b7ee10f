package unnamed;

/**
 * A select on a mutex's lock clause, made for an owner. When it is selected the owner becomes the
 * mutex's holder and the result is passed on to the select it wraps.
 */
public class rf0 {
    public final uf0 mutex;
    public final rf0 select;
    public final Object owner;
    public Object result;

    public rf0(uf0 mutex, rf0 select, Object owner) {
        this.mutex = mutex;
        this.select = select;
        this.owner = owner;
    }

    public void a(Object result) {
        if (mutex != null) {
            mutex.owner = owner;
        }
        this.result = result;
        if (select != null) {
            select.a(result);
        }
    }
}
