package unnamed;

/** Connection of a ServiceClient to its service. */
public final class ServiceConnection2 {
    public final ServiceClient state;
    public boolean connecting;

    public ServiceConnection2(ServiceClient state) {
        this.state = state;
    }
}
