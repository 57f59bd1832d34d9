package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base: AppCompat's activity, which registers its own saved state and
 * context listener.
 */
public abstract class BaseCompatActivity extends AppCompatActivity
{
}
