/*
 * Singleton Consumer whose handle always throws the exception ApiClient.castFailure builds from
 * value; loading the class also registers a TypeAdapters entry for RegisteredType.
 */
package unnamed;

public final class ErrorThrowingConsumer implements Consumer {
   public static final ErrorThrowingConsumer INSTANCE = new ErrorThrowingConsumer();

   static {
      TypeAdapters.register(TypeAdapters.create(RegisteredType.class, new TypeFactory(1)));
   }

   @Override
   public final void handle(Object value, Object other) {
      throw ApiClient.castFailure(value);
   }
}
