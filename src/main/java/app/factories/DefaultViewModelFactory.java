/*
 * Final subclass of BaseFactory that adds no members of its own.
 */
package app.factories;

public final class DefaultViewModelFactory extends BaseFactory
{
}
