/*
 * Bundles many unrelated adapters into one class: the byte type set by each constructor and the
 * untyped delegate decide what an instance does. Each interface method casts delegate to the kind
 * it needs, so a holder works only for the methods that match how it was built. Roles include a
 * Gson object-factory lookup, a JSON response-body converter, byte readers, a rewindable-stream
 * handle, a file copier, service-binding tracking in a ConcurrentHashMap, listener-registry
 * forwarding and carousel setup for two fragments. Methods that switch on type give one code
 * special handling and send every other code to a default branch.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.protobuf.Internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;

import kim.funtime.app.R;
import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;
import kim.nested.recyclerview.Utils.CarouselHelper;
import kim.nested.recyclerview.Utils.CarouselIndicatorHelper;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class MultiTypeHolder implements ConnectionReportCallbacks, DrawableTranscoder, StreamRewinder, ByteSource, SelectorProvider, BodyConverter, DataEncoder, BiMapper, ListenerBinding, SplitStrategy, ChannelSource, ViewBinder {
   /**
    * Shared holder created by getInstance. The field is volatile so the unlocked first read sees a
    * fully built object.
    */
   public static volatile MultiTypeHolder instance;
   public static volatile MultiTypeHolder cachedInstance;
   /**
    * Monitor that guards creation in getInstance.
    */
   public static final Object lock;
   /**
    * Used by the type-2 constructor when the reflective factory lookup throws.
    */
   public static final StubInfoFactory defaultFactory;
   public static final SchemaFactory fallbackFactory;
   /**
    * Behaviour code read by the constructor switch and by convert, takeReusable, close,
    * bindCarouselViews and toString.
    */
   public final byte type;
   /**
    * Each method casts this to its own expected type, so calling a method meant for another role
    * fails with ClassCastException.
    */
   public Object delegate;

   public MultiTypeHolder(Object delegate, byte kind) {
      this.type = kind;
      this.delegate = delegate;
   }

   /**
    * Leaves delegate null; selectTarget fills it in lazily.
    */
   public MultiTypeHolder(byte b, boolean z) {
      this.type = b;
   }

   /**
    * Type 14. Copying into a new HashMap before wrapping keeps later changes to typeMapHolder.map
    * out of this view. Writes through the wrapper throw UnsupportedOperationException.
    */
   public MultiTypeHolder(TypeMapHolder typeMapHolder) {
      type = 14;
      Map unmodifiableMap = Collections.unmodifiableMap(new HashMap(typeMapHolder.map));
      delegate = unmodifiableMap;
   }

   public MultiTypeHolder(byte b) {
      this.type = b;
      // Cases 1, 2 and 3 return early, 7 and 21 break, and every other code gets an empty HashSet.
      // Type 1 supplies the ConcurrentHashMap that bindTracked and unbindQuietly use.
      switch (this.type) {
         case 1:
            this.delegate = new ConcurrentHashMap<>();
            return;
         case 2:
            InfoFactory infoFactory;
            try {
               // The factory class is found by name and its getInstance is invoked reflectively.
               // Any exception, including a missing class, falls back to defaultFactory.
               Class cls = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
               infoFactory = (InfoFactory)cls.getDeclaredMethod("getInstance").invoke((Object)null);
            } catch (Exception e) {
               infoFactory = defaultFactory;
            }

            // GENERATED_FACTORY is placed ahead of the resolved factory in the composite's array.
            InfoFactory[] factories = new InfoFactory[]{StubInfoFactory.GENERATED_FACTORY, infoFactory};
            CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
            compositeFactory.factories = factories;
            this.delegate = Objects.requireNonNull(compositeFactory, "messageInfoFactory");
            return;
         case 3:
            ConfigHolder config = ConfigHolder.DEFAULT;
            ConfigManager configManager = ConfigManager.SHARED;
            SchemaProvider[] providers = new SchemaProvider[]{configManager, fallbackFactory};
            DelayedTask task = new DelayedTask(providers, (byte)15);
            Charset charset = TextEncoding.CHARSET;
            this.delegate = task;
            return;
         case 7:
            this.delegate = Collections.EMPTY_LIST;
            break;
         case 21:
            this.delegate = new SizedCache(500L);
            break;
         default:
            this.delegate = new HashSet();
            break;
      }

   }

   public MultiTypeHolder(HostComponent host, LazySelector selector) {
      this.type = 4;
      this.delegate = host;
   }

   public MultiTypeHolder(InputStream stream, ByteArrayPool pool) {
      // Type 16 wraps the stream so that takeReusable can reset it to the mark set below and close
      // can release it.
      this.type = 16;
      RewindableStream rewindable = new RewindableStream(stream, pool);
      this.delegate = rewindable;
      // Keep up to 5 MiB readable again after a rewind
      rewindable.mark(5242880);
   }

   public MultiTypeHolder(Context context) {
      this.type = 17;
      ContextBinding binding = new ContextBinding(context);
      this.delegate = binding;
   }

   public MultiTypeHolder(Gson engine, TypeAdapter adapter) {
      // Type 15 keeps only the adapter; the Gson argument is not stored.
      this.type = 15;
      this.delegate = adapter;
   }

   // Picks a factory for instances of the token's type, or null if a registered creator applies
   public ObjectConstructor getConstructor(TypeToken typeToken, boolean allowUnsafe) {
      // Tries, in order: registered creators, enum creators, a no-arg constructor and a known
      // Collection or Map implementation. If none applies, it returns an error creator or, when
      // allowUnsafe is set, a ReflectiveCreator that uses no constructor.
      Type type = typeToken.getType();
      Class rawType = typeToken.getRawType();
      Map instanceCreators = Collections.EMPTY_MAP;
      // With Collections.EMPTY_MAP as the creator table, both lookups return null, so these early
      // returns are never taken.
      Object pre = instanceCreators.get(type);
      if (pre != null) {
         RegistrationErrors.noInstanceCreator();
         return null;
      } else {
         pre = instanceCreators.get(rawType);
         if (pre != null) {
            RegistrationErrors.noInstanceCreator();
            return null;
         } else {
            // Any EnumSet type, subclasses included, gets kind 0; only EnumMap itself gets kind 1.
            EnumCreator enumCreator = EnumSet.class.isAssignableFrom(rawType) ? new EnumCreator(type, (byte)0) : (rawType == EnumMap.class ? new EnumCreator(type, (byte)1) : null);
            if (enumCreator != null) {
               return enumCreator;
            } else {
               List factories = Collections.EMPTY_LIST;
               AccessFilters.evaluate();
               // Abstract classes and interfaces skip the constructor probe.
               // getDeclaredConstructor finds a no-arg constructor of any visibility.
               boolean isAbstract = Modifier.isAbstract(rawType.getModifiers());
               ObjectConstructor defaultConstructor = null;
               if (!isAbstract) {
                  Constructor constructor;
                  try {
                     constructor = rawType.getDeclaredConstructor();
                  } catch (NoSuchMethodException e) {
                     constructor = null;
                  }

                  if (constructor != null) {
                     ReflectionAccessor accessor = ReflectionHelper.ACCESSOR;
                     String exceptionMessage;
                     try {
                        // A failure to make the constructor accessible is not thrown here. Its
                        // message, with the cause's text and a hint, is carried by an ErrorCreator
                        // instead.
                        constructor.setAccessible(true);
                        exceptionMessage = null;
                     } catch (Exception e) {
                        exceptionMessage = "Failed making constructor '" + ReflectionHelper.describeConstructor(constructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage() + ReflectionHelper.exceptionHint(e);
                     }

                     if (exceptionMessage != null) {
                        defaultConstructor = new ErrorCreator(exceptionMessage, (byte)0);
                     } else {
                        defaultConstructor = new ReflectiveCreator(constructor, (byte)6);
                     }
                  }
               }

               if (defaultConstructor != null) {
                  return defaultConstructor;
               } else {
                  ObjectConstructor collectionCreator;
                  // Each check asks whether the declared type accepts a concrete class. List or
                  // Collection accept an ArrayList (26), Set a LinkedHashSet (27), SortedSet a
                  // TreeSet (28), and Queue or Deque only an ArrayDeque (29). Any other type gets
                  // null.
                  if (Collection.class.isAssignableFrom(rawType)) {
                     if (rawType.isAssignableFrom(ArrayList.class)) {
                        collectionCreator = new CollectionCreator((byte)26);
                     } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                        collectionCreator = new CollectionCreator((byte)27);
                     } else if (rawType.isAssignableFrom(TreeSet.class)) {
                        collectionCreator = new CollectionCreator((byte)28);
                     } else {
                        collectionCreator = rawType.isAssignableFrom(ArrayDeque.class) ? new CollectionCreator((byte)29) : null;
                     }
                  } else if (Map.class.isAssignableFrom(rawType)) {
                     Type[] typeArguments;
                     // LinkedTreeMap (21) is used for a raw Map or when the first type argument's
                     // raw type is String, as in Map<String,Integer>. Map<Integer,String> falls
                     // through to LinkedHashMap (22), and ConcurrentMap passes the first three
                     // checks to reach ConcurrentHashMap (24).
                     if (rawType.isAssignableFrom(LinkedTreeMap.class) && (!(type instanceof ParameterizedType) || (typeArguments = ((ParameterizedType)type).getActualTypeArguments()).length != 0 && $Gson$Types.getRawType(typeArguments[0]) == String.class)) {
                        collectionCreator = new CollectionCreator((byte)21);
                     } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                        collectionCreator = new CollectionCreator((byte)22);
                     } else if (rawType.isAssignableFrom(TreeMap.class)) {
                        collectionCreator = new CollectionCreator((byte)23);
                     } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                        collectionCreator = new CollectionCreator((byte)24);
                     } else {
                        collectionCreator = rawType.isAssignableFrom(ConcurrentSkipListMap.class) ? new CollectionCreator((byte)25) : null;
                     }
                  } else {
                     collectionCreator = null;
                  }

                  if (collectionCreator != null) {
                     return collectionCreator;
                  } else {
                     // Interfaces and abstract classes get an explanatory error (kind 1) even when
                     // allowUnsafe is set. Only concrete classes with no usable constructor reach
                     // the unsafe branch or the generic error.
                     String exceptionMessage = instantiationError(rawType);
                     if (exceptionMessage != null) {
                        return new ErrorCreator(exceptionMessage, (byte)1);
                     } else if (allowUnsafe) {
                        return new ReflectiveCreator(rawType, (byte)7);
                     } else {
                        exceptionMessage = "Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.";
                        return new ErrorCreator(exceptionMessage, (byte)2);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Returns null for concrete classes. The interface test comes first because interfaces also
    * carry the abstract modifier and would otherwise get the abstract-class message.
    */
   public static String instantiationError(Class rawType) {
      int modifiers = rawType.getModifiers();
      if (Modifier.isInterface(modifiers)) {
         return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(rawType.getName());
      } else if (Modifier.isAbstract(modifiers)) {
         return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName() + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class";
      } else {
         return null;
      }
   }

   private void noOp() {
   }

   /**
    * Double-checked locking: the second null test inside the lock stops two racing threads from
    * both creating a holder.
    */
   public static MultiTypeHolder getInstance() {
      if (instance == null) {
         synchronized(lock) {
            if (instance == null) {
               instance = new MultiTypeHolder((byte)1);
            }
         }
      }

      MultiTypeHolder current = instance;
      NullChecks.checkNotNull(current);
      return current;
   }

   /**
    * Writes each entry as key=value, with the joiner's separator between entries and none before
    * the first. For example, entries a→1 and b→2 with separator ", " give "a=1, b=2". An empty
    * iterator appends nothing.
    */
   public void appendEntries(StringBuilder sb, Iterator entryIterator) throws IOException {
      TextJoiner joiner = (TextJoiner) this.delegate;
      if (entryIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)entryIterator.next();
         sb.append(TextJoiner.toText(entry.getKey()));
         sb.append("=");
         sb.append(TextJoiner.toText(entry.getValue()));

         while(entryIterator.hasNext()) {
            sb.append((CharSequence) joiner.separator);
            entry = (Map.Entry)entryIterator.next();
            sb.append(TextJoiner.toText(entry.getKey()));
            sb.append("=");
            sb.append(TextJoiner.toText(entry.getValue()));
         }
      }

   }

   /**
    * Opens a new FileInputStream on the delegate File on each call; a missing file throws
    * FileNotFoundException.
    */
   @Override
   public FileChannel openChannel() throws FileNotFoundException {
      return (new FileInputStream((File)this.delegate)).getChannel();
   }

   /**
    * Returns the number of bytes actually skipped, or 0 for a negative count. For count 10 on a
    * stream with 4 bytes left, skip moves 4 and then returns 0, read gives -1, and the result is
    * 10 - 6 = 4.
    */
   @Override
   public long skip(long count) throws IOException {
      InputStream stream = (InputStream)this.delegate;
      if (count < 0L) {
         return 0L;
      }
      long remaining;
      long skipped;
      for (remaining = count; remaining > 0L; remaining -= skipped) {
         skipped = stream.skip(remaining);
         if (skipped <= 0L) {
            // skip() made no progress; fall back to reading one byte to detect the end
            if (stream.read() == -1) {
               break;
            }
            skipped = 1L;
         }
      }
      return count - remaining;
   }

   /**
    * The first argument is ignored; only the second is passed to the delegate function.
    */
   @Override
   public Object applyFunction(Object first, Object second) {
      return ((ValueFunction)this.delegate).apply(second);
   }

   /**
    * Code 5 gets the shared DefaultSelector. Any other code gets a single LazySelector, created on
    * the first call and stored in delegate so later calls reuse it.
    */
   @Override
   public Selector selectTarget(int kind) {
      if (kind == 5) {
         return DefaultSelector.INSTANCE;
      } else {
         LazySelector selector = (LazySelector)this.delegate;
         if (selector == null) {
            selector = new LazySelector((byte)14);
            this.delegate = selector;
         }

         return selector;
      }
   }

   /**
    * An errorCode of 0 counts as success and requests the remote service with the client's own
    * scopes. Any other code goes to the failure listener, and is dropped when none is set.
    */
   @Override
   public void onConnectionReport(ConnectionOutcome outcome) {
      boolean success = outcome.errorCode == 0;
      ServiceClient client = (ServiceClient)this.delegate;
      if (success) {
         client.getRemoteService(null, client.getScopes());
         return;
      }
      ConnectionFailedListener listener = client.failedListener;
      if (listener != null) {
         listener.onConnectionFailed(outcome);
      }
   }

   @Override
   public Iterator splitIterator(TextSplitter splitter, CharSequence sequence) {
      // This holder itself is passed along as the split strategy.
      return new SplitIterator(this, splitter, sequence, (byte)0);
   }

   @Override
   public void subscribe(ListenerKey key, EventCallback function1) {
      CallbackWrapper wrapper;
      wrapper = new CallbackWrapper(function1);
      ((ListenerRegistry) this.delegate).subscribe(key, wrapper, true);
   }

   @Override
   public void unregister(ListenerKey key, Function1 predicate) {
      ((ListenerRegistry) this.delegate).unregister(key, predicate, true);
   }

   @Override
   public void observe(ListenerKey key, Function1 predicate) {
      // A null key fails here with NullPointerException before anything is wrapped or registered.
      Objects.requireNonNull(key);
      PredicateWrapper wrapper;
      wrapper = new PredicateWrapper(predicate);
      ((ListenerRegistry) this.delegate).subscribe(key, wrapper, true);
   }

   @Override
   public void transfer(ListenerKey from, ListenerKey to, EventCallback callback) {
      ((ListenerRegistry) this.delegate).transfer(from, to, callback, true);
   }

   /**
    * A null resource yields null; otherwise the resource is wrapped together with the delegate
    * Resources.
    */
   @Override
   public ResourceHandle wrapDrawable(ResourceHandle resource, DecodeOptions options) {
      Resources res  = (Resources)this.delegate;
      if (resource == null) {
         return null;
      } else {
         return new LazyDrawableResource(res, resource);
      }
   }

   /**
    * Type 15 parses the body as one JSON value through the adapter and rejects trailing content
    * with JsonIOException. The body is closed in finally on both success and failure. Any other
    * type passes the body to the delegate converter and wraps the result in an Optional, which is
    * empty when the result is null.
    */
   @Override
   public Object convert(Object value) throws IOException {
      switch (this.type) {
         case 15:
            ResponseBody body = (ResponseBody)value;
            Reader reader = body.charStream();
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.setStrictness(Strictness.LEGACY_STRICT);

            try {
               Object result = ((TypeAdapter)this.delegate).read(jsonReader);
               if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                  throw new JsonIOException("JSON document was not fully consumed.");
               }

               return result;
            } finally {
               body.close();
            }
         default:
            ResponseBody responseBody = (ResponseBody)value;
            return Optional.ofNullable(((BodyConverter)this.delegate).convert(responseBody));
      }
   }

   /**
    * Reads two bytes, not four, as a big-endian value. Bytes 0x12 then 0x34 give 0x1200 | 0x34 =
    * 0x1234, so results run from 0 to 65535.
    */
   @Override
   public int readInt() throws IOException {
      short high = this.readShort();
      int shifted = high << 8;
      short low = this.readShort();
      return shifted | low;
   }

   /**
    * Returns one byte as 0 to 255, and turns end of stream into EndOfStreamException rather than
    * returning -1.
    */
   @Override
   public short readShort() throws IOException {
      int value = ((InputStream)this.delegate).read();
      if (value != -1) {
         return (short)value;
      } else {
         throw new EndOfStreamException();
      }
   }

   /**
    * Loops because a single read may return fewer bytes than asked. At end of stream it returns a
    * short count, for example 5 for length 8 when only 5 remain. It throws only when end of stream
    * comes before any byte, and a length of 0 returns 0.
    */
   @Override
   public int readBytes(int length, byte[] buffer) throws IOException {
      int total = 0;
      int read = 0;
      for (; total < length; total += read) {
         read = ((InputStream)this.delegate).read(buffer, total, length - total);
         if (read == -1) {
            break;
         }
      }

      if (total == 0 && read == -1) {
         throw new EndOfStreamException();
      } else {
         return total;
      }
   }

   /**
    * A connection recorded by bindTracked is looked up in the delegate map and its mapped
    * connection is unbound. The entry is removed in finally even if unbinding throws some other
    * exception. Untracked or unknown connections are unbound directly, and the three listed
    * exception types are swallowed.
    */
   public void unbindQuietly(Context context, ServiceConnection serviceConnection) {
      ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap)delegate;
      boolean isUntracked = serviceConnection instanceof UntrackedConnection;
      if (!isUntracked && concurrentHashMap.containsKey(serviceConnection)) {
         try {
            ServiceConnection trackedConnection = (ServiceConnection) concurrentHashMap.get(serviceConnection);

            try {
               context.unbindService(trackedConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
         } finally {
            concurrentHashMap.remove(serviceConnection);
         }

      } else {
         try {
            context.unbindService(serviceConnection);
         } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
         }

      }
   }

   /**
    * When the intent names a component whose package is flagged stopped, the method logs a warning
    * and returns false before any map entry is made. A package that cannot be found is ignored and
    * binding goes ahead.
    */
   public boolean bindTracked(Context context, String serviceName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
      ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) delegate;
      ComponentName componentName = intent.getComponent();
      if (componentName != null) {
         String packageName = componentName.getPackageName();
         "com.google.android.gms".equals(packageName);

         try {
            int appFlags = PackageManagers.of(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags;
            // 0x200000 is ApplicationInfo.FLAG_STOPPED
            if ((appFlags & 0x200000) != 0) {
               Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
               return false;
            }
         } catch (PackageManager.NameNotFoundException e) {
         }
      }

      boolean isUntracked = serviceConnection instanceof UntrackedConnection;
      boolean isBindSuccessful;

      if (!isUntracked) {
         // The connection is stored as its own value. The warning fires only when a different but
         // equal connection is already tracked.
         ServiceConnection existing = (ServiceConnection)concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
         if (existing != null && serviceConnection != existing) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, serviceName, intent.getAction()));
         }

         if (executor == null) {
            executor = null;
         }

         try {
            if (executor != null) {
               // A non-null executor selects the executor overload of bindService.
               isBindSuccessful = context.bindService(intent, flags, executor, serviceConnection);
            } else {
               isBindSuccessful = context.bindService(intent, serviceConnection, flags);
            }
         } catch (Throwable e) {
            // The entry is removed again on a throw or on a false result, so a failed bind leaves
            // this connection untracked.
            concurrentHashMap.remove(serviceConnection, serviceConnection);
            throw e;
         }

         if (!isBindSuccessful) {
            concurrentHashMap.remove(serviceConnection, serviceConnection);
         }

         return isBindSuccessful;
      } else {
         // Untracked connections bind the same way but are never recorded in the map.
         if (executor == null) {
            executor = null;
         }

         if (executor != null) {
            isBindSuccessful = context.bindService(intent, flags, executor, serviceConnection);
         } else {
            isBindSuccessful = context.bindService(intent, serviceConnection, flags);
         }

         return isBindSuccessful;
      }
   }

   @Override
   public void register(ListenerKey key, Function1 predicate) {
      ((ListenerRegistry) delegate).register(key, predicate, true);
   }

   /**
    * Type 8 hands back delegate unchanged. Every other type resets the RewindableStream to its
    * mark before returning it, so the caller reads again from the marked position.
    */
   @Override
   public Object takeReusable() {
      switch (this.type) {
         case 8:
            return this.delegate;
         default:
            RewindableStream stream = (RewindableStream)this.delegate;
            stream.reset();
            return stream;
      }
   }

   /**
    * Copies the stream into the file through a 64 KiB buffer borrowed from the pool. Returns true
    * only after every byte is written and the file is closed; an IOException is logged at debug
    * level and gives false. The finally block closes the file again, where a second close has no
    * effect, and returns the buffer. The input stream is left open.
    */
   @Override
   public boolean writeStreamToFile(Object data, File file, DecodeOptions options) {
      byte[] buffer;
      InputStream inputStream = (InputStream) data;
      ByteArrayPool arrayPool = (ByteArrayPool)this.delegate;

      buffer = (byte[])arrayPool.get(byte[].class, 65536);
      boolean success = false;

      FileOutputStream fileOutputStream = null;

      try {
         fileOutputStream = new FileOutputStream(file);

         while(true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
               break;
            }

            fileOutputStream.write(buffer, 0, read);
         }

         fileOutputStream.close();
         success = true;
      } catch (IOException e) {
         if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
         }
      } finally {
         if (fileOutputStream != null) {
            try {
               fileOutputStream.close();
            } catch (IOException e) {
            }
         }

         arrayPool.put(buffer);
      }

      return success;
   }

   /**
    * Type 8 does nothing; every other type releases the RewindableStream.
    */
   @Override
   public void close() {
      switch (this.type) {
         case 8:
            break;
         default:
            RewindableStream stream = (RewindableStream)this.delegate;
            stream.release();
      }

   }

   /**
    * Type 22 sets up the movie fragment and any other type the TV fragment, with identical steps.
    * It finds the carousel views, then detaches and stops any previous CarouselHelper so a rebind
    * leaves a single lifecycle observer. Then it creates fresh helpers and attaches the adapter
    * and page callback only when a pager and context exist. Visibility is set by whether items
    * exist, and finally the category adapter's listener is pointed at a new ProviderCallback.
    */
   @Override
   public void bindCarouselViews(View view) {
      switch (this.type) {
         case 22:
            MoviesFragment fragment = (MoviesFragment) this.delegate;
            ArrayList items = fragment.carouselItems;

            fragment.viewPager = (ViewPager2)view.findViewById(R.id.carousel_viewpager);
            fragment.indicatorContainer = (LinearLayout)view.findViewById(R.id.carousel_indicator);
            fragment.loadingView = view.findViewById(R.id.carousel_shimmer);

            if (fragment.carouselHelper != null) {
               fragment.getLifecycle().removeObserver(fragment.carouselHelper);
               fragment.carouselHelper.stopAutoScroll();
            }
            fragment.carouselHelper = new CarouselHelper(fragment.viewPager);
            // requireContext throws IllegalStateException when the fragment is not attached,
            // whereas the adapter block below checks getContext for null.
            fragment.indicatorHelper = new CarouselIndicatorHelper(fragment.requireContext(), fragment.indicatorContainer);
            fragment.getLifecycle().addObserver(fragment.carouselHelper);
            if (fragment.viewPager != null && fragment.getContext() != null) {
               fragment.carouselAdapter = new CarouselAdapter(items, fragment.getContext(), "movie");
               fragment.viewPager.setAdapter(fragment.carouselAdapter);
               fragment.carouselHelper.setupAutoScroll();
               fragment.viewPager.registerOnPageChangeCallback(new MoviePageCallback(fragment));
            }

            // With items, the pager and indicators are shown, the loading view is hidden, one
            // indicator is built per item and startAutoScroll runs. With no items, only the
            // loading view is shown and startAutoScroll is skipped.
            if (!items.isEmpty()) {
               if (fragment.loadingView != null) {
                  fragment.loadingView.setVisibility(View.GONE);
               }

               if (fragment.viewPager != null) {
                  fragment.viewPager.setVisibility(View.VISIBLE);
               }

               if (fragment.indicatorContainer != null) {
                  fragment.indicatorContainer.setVisibility(View.VISIBLE);
               }

               fragment.indicatorHelper.setupIndicators(items.size());
               fragment.carouselHelper.startAutoScroll();
            } else {
               if (fragment.loadingView != null) {
                  fragment.loadingView.setVisibility(View.VISIBLE);
               }

               if (fragment.viewPager != null) {
                  fragment.viewPager.setVisibility(View.GONE);
               }

               if (fragment.indicatorContainer != null) {
                  fragment.indicatorContainer.setVisibility(View.GONE);
               }
            }

            ProviderSectionAdapter providerHolder = fragment.providerAdapter;
            if (providerHolder != null) {
               ProviderCallback callback = new ProviderCallback(view, (byte)3);
               CategoryAdapter adapter = providerHolder.categoryAdapter;
               if (adapter != null) {
                  adapter.listener = callback;
               }
            }
            break;
         default:
            TvSeriesFragment tvSeriesFragment = (TvSeriesFragment) this.delegate;
            ArrayList carouselItems = tvSeriesFragment.carouselItems;
            tvSeriesFragment.carouselPager = (ViewPager2)view.findViewById(R.id.carousel_viewpager);
            tvSeriesFragment.indicatorLayout = (LinearLayout)view.findViewById(R.id.carousel_indicator);
            tvSeriesFragment.loadingView = view.findViewById(R.id.carousel_shimmer);
            if (tvSeriesFragment.carouselHelper != null) {
               tvSeriesFragment.getLifecycle().removeObserver(tvSeriesFragment.carouselHelper);
               tvSeriesFragment.carouselHelper.stopAutoScroll();
            }

            tvSeriesFragment.carouselHelper = new CarouselHelper(tvSeriesFragment.carouselPager);
            tvSeriesFragment.indicatorHelper = new CarouselIndicatorHelper(tvSeriesFragment.requireContext(), tvSeriesFragment.indicatorLayout);
            tvSeriesFragment.getLifecycle().addObserver(tvSeriesFragment.carouselHelper);
            if (tvSeriesFragment.carouselPager != null && tvSeriesFragment.getContext() != null) {
               tvSeriesFragment.carouselAdapter = new CarouselAdapter(carouselItems, tvSeriesFragment.getContext(), "tv");
               tvSeriesFragment.carouselPager.setAdapter(tvSeriesFragment.carouselAdapter);
               tvSeriesFragment.carouselHelper.setupAutoScroll();
               tvSeriesFragment.carouselPager.registerOnPageChangeCallback(new TvPageCallback(tvSeriesFragment));
            }

            if (!carouselItems.isEmpty()) {
               if (tvSeriesFragment.loadingView != null) {
                  tvSeriesFragment.loadingView.setVisibility(View.GONE);
               }

               if (tvSeriesFragment.carouselPager != null) {
                  tvSeriesFragment.carouselPager.setVisibility(View.VISIBLE);
               }

               if (tvSeriesFragment.indicatorLayout != null) {
                  tvSeriesFragment.indicatorLayout.setVisibility(View.VISIBLE);
               }

               tvSeriesFragment.indicatorHelper.setupIndicators(carouselItems.size());
               tvSeriesFragment.carouselHelper.startAutoScroll();
            } else {
               if (tvSeriesFragment.loadingView != null) {
                  tvSeriesFragment.loadingView.setVisibility(View.VISIBLE);
               }

               if (tvSeriesFragment.carouselPager != null) {
                  tvSeriesFragment.carouselPager.setVisibility(View.GONE);
               }

               if (tvSeriesFragment.indicatorLayout != null) {
                  tvSeriesFragment.indicatorLayout.setVisibility(View.GONE);
               }
            }

            ProviderSectionAdapter tvProviderHolder = tvSeriesFragment.providerAdapter;
            if (tvProviderHolder != null) {
               ProviderCallback providerCallback = new ProviderCallback(view, (byte)6);
               CategoryAdapter tvAdapter = tvProviderHolder.categoryAdapter;
               if (tvAdapter != null) {
                  tvAdapter.listener = providerCallback;
               }
            }
      }
   }

   /**
    * Type 7 prints the empty-map text "{}"; other types use Object's default.
    */
   @Override
   public String toString() {
      switch (this.type) {
         case 7:
            return Collections.EMPTY_MAP.toString();
         default:
            return super.toString();
      }
   }

   static {
      // Runs at class initialization, before any instance exists, so the type-2 and type-3
      // constructor branches always find both factories set.
      lock = new Object();
      defaultFactory = new StubInfoFactory((byte)1);
      fallbackFactory = new SchemaFactory((byte)8);
   }
}
