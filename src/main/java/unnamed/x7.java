package unnamed;

public interface x7 {}
