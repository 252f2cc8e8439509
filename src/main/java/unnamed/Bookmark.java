package unnamed;

/**
 * A saved chat a ChatItem may be linked to.
 */
public class Bookmark {
}
