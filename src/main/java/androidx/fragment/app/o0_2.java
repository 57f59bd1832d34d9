package androidx.fragment.app;

/**
 * The tournament manager's notifier; the manager only checks that it is there.
 */
public final class o0_2
{
}
