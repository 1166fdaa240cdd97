/*
 * Plain mutable holder for two strings, with no behaviour of its own.
 */
package display;

public class TextPair {
    public String first;
    public String second;
}
