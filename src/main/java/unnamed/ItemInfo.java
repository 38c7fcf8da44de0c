package unnamed;

/** The item handed to onItemChanged. */
public class ItemInfo {
}
