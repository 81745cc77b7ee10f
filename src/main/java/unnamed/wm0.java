package unnamed;

public interface wm0 {}
