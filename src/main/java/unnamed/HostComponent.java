package unnamed;

/** The component a holder serves. */
public interface HostComponent {
}
