package unnamed;

public interface xt {}
