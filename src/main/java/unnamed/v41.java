package unnamed;

public class v41 {
}
