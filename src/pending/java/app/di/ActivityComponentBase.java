package app.di;

/**
 * Activity-level component base that combines the activity component interfaces.
 */
public abstract class ActivityComponentBase implements
    s2.a.a.a.a,
    s2.a.a.b.c.a.a_2,
    s2.a.b.a{
}
