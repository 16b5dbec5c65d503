package app.di;

/**
 * Component base that implements AppInjector, so it can inject ValdefenApp.
 */
public abstract class ViewComponentBase implements AppInjector,
    s2.a.a.b.c.b.c,
    s2.a.b.a{
}
