package unnamed;

public interface Handler2 {
    void dispatch(TaskEntry entry);
}
