package app.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Static helpers.
 */
public final class StringUtils
{
   private StringUtils()
   {
   }

   /**
    * Closes the value when it is Closeable; an IOException is rethrown as a RuntimeException.
    */
   public static void release(Object value)
   {
      if (value instanceof Closeable)
      {
         try
         {
            ((Closeable) value).close();
         }
         catch (IOException e)
         {
            throw new RuntimeException(e);
         }
      }
   }
}
