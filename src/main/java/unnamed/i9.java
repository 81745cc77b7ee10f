package unnamed;

public interface i9 {}
