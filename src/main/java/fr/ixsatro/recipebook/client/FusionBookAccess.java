package fr.ixsatro.recipebook.client;

/**
 * What the fused recipe book offers beside the vanilla component, implemented by
 * RecipeBookComponentMixin.
 */
public interface FusionBookAccess
{
    /** The area the book and its tab column cover, empty while the book is hidden. */
    BookBounds fusion$bounds();

    /** Returns true when the wheel turned the tabs or the item page, so the scroll is consumed. */
    boolean fusion$scroll(double mouseX, double mouseY, double delta);

    record BookBounds(int x, int y, int width, int height)
    {
        public boolean empty()
        {
            // Zero or negative sizes count as empty.
            return this.width <= 0 || this.height <= 0;
        }

        public boolean contains(int x, int y)
        {
            // The right and bottom edges are outside: x 22 with width 179 covers 22 to 200.
            return x >= this.x && y >= this.y && x < this.x + this.width && y < this.y + this.height;
        }
    }
}
