// Stand-in for the game's option value (written from what the options pages take): a named setting.
package net.minecraft.client.option;

public class Option<T> {
    public final String name;
    protected T value;

    public Option(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
