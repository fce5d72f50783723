// Stand-in for the game's command library (written from the mods' callers): builds a named
// argument node whose value is read by an argument type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

public class ArgumentBuilderRequired<S, T> extends ArgumentBuilder<S, ArgumentBuilderRequired<S, T>> {
    private ArgumentBuilderRequired(String name, ArgumentType<T> type) {
        super(name, type);
    }

    public static <S, T> ArgumentBuilderRequired<S, T> argument(String name, ArgumentType<T> type) {
        return new ArgumentBuilderRequired<>(name, type);
    }

    @Override
    protected ArgumentBuilderRequired<S, T> getThis() {
        return this;
    }
}
