package unnamed;

public interface bq0 {}
