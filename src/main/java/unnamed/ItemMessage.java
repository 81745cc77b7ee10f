package unnamed;

/** Element message type of ItemListMessage's repeated items field. */
public final class ItemMessage {
}
