package unnamed;

public interface xu {}
