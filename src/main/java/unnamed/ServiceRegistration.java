package unnamed;

/** Pairs a class with its registrar. */
public final class ServiceRegistration {
    public final Class type;
    public final Registrar registrar;

    /**
     * Stores both references unchanged; neither argument is checked for null.
     */
    public ServiceRegistration(Class type, Registrar registrar) {
        this.type = type;
        this.registrar = registrar;
    }
}
