package goods;

/**
 * Sticky event posted when a goods card in a chat is tapped. It carries no data.
 */
public class GoodsClickEvent {
}
