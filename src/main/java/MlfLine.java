/**
 * Holds one name string, set directly on the field and read back through getName.
 */
class MlfLine {
    String name;

    public String getName() {
        return name;
    }
}
