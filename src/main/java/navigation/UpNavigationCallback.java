package navigation;

/**
 * An activity that can go back from its current screen.
 */
public interface UpNavigationCallback
{
    void navigateBack();
}
