// Stand-in for the game's command library (written from the mods' callers): builds a node that
// matches a fixed word.
package com.mojang.brigadier.builder;

public class ArgumentBuilderLiteral<S> extends ArgumentBuilder<S, ArgumentBuilderLiteral<S>> {
    private ArgumentBuilderLiteral(String name) {
        super(name, null);
    }

    public static <S> ArgumentBuilderLiteral<S> literal(String name) {
        return new ArgumentBuilderLiteral<>(name);
    }

    @Override
    protected ArgumentBuilderLiteral<S> getThis() {
        return this;
    }
}
