/*
 * Static helpers for collections, arrays, characters, screen units, reflection and HTTP requests,
 * sharing no state. The list and set builders return shared empty instances for no elements and
 * single-element wrappers for one element. Only larger inputs get a fresh ArrayList or
 * LinkedHashSet, and arrayToSet sizes its set through capacity. throwOnFailure and the private
 * sneakyThrow rethrow checked exceptions without declaring them.
 */
package app.levels;

import android.content.res.Resources;

import kotlin.Result;
import kotlin.collections.EmptyIterator;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.SlidingWindowKt;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.random.Random;
import kotlin.reflect.KClass;

import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Set;

public class CollectionUtilsKt {
    /**
     * Splits into consecutive lists of n elements with a shorter last list when the size is not a
     * multiple of n; e.g. 7 elements with n 3 give sizes 3, 3 and 1. A non-positive n throws
     * IllegalArgumentException.
     */
    public static final <T> List<List<T>> chunked(Iterable<? extends T> iterable, int n) {
        Iterator chunkIterator;
        if (n <= 0) {
            throw new IllegalArgumentException("size " + n + " must be greater than zero.");
        } else if (iterable instanceof RandomAccess) {
            List list = (List) iterable;
            int size = list.size();
            // Preallocates ceil(size / n) chunks; 7 / 3 is 2, plus one for the remainder gives 3.
            ArrayList chunks = new ArrayList((size / n) + (size % n == 0 ? 0 : 1));
            int start = 0;
            // The start >= 0 check stops the loop if start += n overflows past Integer.MAX_VALUE.
            while (start >= 0 && size > start) {
                int chunkSize = size - start;
                if (n <= chunkSize) {
                    chunkSize = n;
                }
                ArrayList chunk = new ArrayList(chunkSize);
                for (int j = 0; j < chunkSize; j++) {
                    chunk.add(list.get(j + start));
                }
                chunks.add(chunk);
                start += n;
            }
            return chunks;
        } else {
            // Without random access, Kotlin's windowed iterator with window and step both n and
            // partial windows kept yields the same chunks in one pass; an empty input gives an
            // empty list.
            ArrayList result = new ArrayList();
            Iterator<? extends T> it = iterable.iterator();
            if (!it.hasNext()) {
                chunkIterator = EmptyIterator.INSTANCE;
            } else {
                chunkIterator = SlidingWindowKt.windowedIterator(it, n, n, true, false);
            }
            while (chunkIterator.hasNext()) {
                result.add((List) chunkIterator.next());
            }
            return result;
        }
    }

    /**
     * Picks the element at random.nextInt(size), throwing NoSuchElementException when empty; lists
     * are indexed directly, other collections are walked until the chosen position.
     */
    public static final <T> T randomElement(Collection<? extends T> collection, Random random) {
        if (collection.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        int index = random.nextInt(collection.size());
        boolean isList = collection instanceof List;
        if (!isList) {
            if (isList) {
                List list = (List) collection;
                if (index >= 0) {
                    if (index <= list.size() - 1) {
                        return (T) list.get(index);
                    }
                }
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + ".");
            }
            if (index >= 0) {
                Iterator<? extends T> it = collection.iterator();
                int position = 0;
                while (it.hasNext()) {
                    T element = it.next();
                    int next = position + 1;
                    if (index == position) {
                        return element;
                    }
                    position = next;
                }
            }
            throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + ".");
        }
        return (T) ((List) collection).get(index);
    }

    /**
     * Empty input returns the shared EmptyList, one value an immutable singleton list, and longer
     * arrays a new ArrayList of boxed values.
     */
    public static final List<Integer> toIntList(int[] array) {
        int length = array.length;
        if (length != 0) {
            if (length == 1) {
                return toList(Integer.valueOf(array[0]));
            }
            ArrayList list = new ArrayList(array.length);
            for (int i : array) {
                list.add(Integer.valueOf(i));
            }
            return list;
        }
        return (List) EmptyList.INSTANCE;
    }

    public static final <T> List<T> arrayToList(T[] array) {
        int length = array.length;
        if (length != 0) {
            if (length == 1) {
                return toList(array[0]);
            }
            // Arrays.asList is only a view of the array, so copying it into an ArrayList keeps
            // later writes to the array out of the result.
            Collection<T> asCollection = Arrays.asList(array);
            return new ArrayList(asCollection);
        }
        return (List) EmptyList.INSTANCE;
    }

    /**
     * Keeps first-seen order and drops duplicates; the set is presized through capacity so it is
     * not resized while filling.
     */
    public static final <T> Set<T> arrayToSet(T[] array) {
        int length = array.length;
        if (length != 0) {
            if (length == 1) {
                return Collections.singleton(array[0]);
            }
            Set<T> set = new LinkedHashSet<>(capacity(array.length));
            for (T element : array) {
                set.add(element);
            }
            return set;
        }
        return (Set) EmptySet.INSTANCE;
    }

    public static final boolean equalsIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Both lower- and upper-case forms are compared because some characters only match in one
        // direction.
        return Character.toLowerCase(first) == Character.toLowerCase(second) || Character.toUpperCase(first) == Character.toUpperCase(second);
    }

    public static final <T> void fillRange(T[] array, T element, int fromIndex, int toIndex) {
        Arrays.fill(array, fromIndex, toIndex, (Object) null);
    }

    /**
     * Multiplies by the system display density and truncates; at density 2.0, 10 dp gives 20 px,
     * and at 1.5, 3 dp gives 4 px.
     */
    public static final int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inverse of dpToPx, also truncating: at density 2.0, 15 px gives 7 dp.
     */
    public static final int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns the Java class behind a Kotlin class, swapping a primitive class such as int for its
     * wrapper Integer; non-primitive classes are returned as they are.
     */
    public static final <T> Class<T> getJavaObjectType(KClass<T> kClass) {
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        String name = javaClass.getName();
        // Each case confirms the name with equals before choosing the wrapper; an unmatched name
        // keeps the primitive class.
        switch (name.hashCode()) {
            case -1325958191:
                if (name.equals("double")) {
                    javaClass = Double.class;
                    break;
                }
                break;
            case 104431:
                if (name.equals("int")) {
                    javaClass = Integer.class;
                    break;
                }
                break;
            case 3039496:
                if (name.equals("byte")) {
                    javaClass = Byte.class;
                    break;
                }
                break;
            case 3052374:
                if (name.equals("char")) {
                    javaClass = Character.class;
                    break;
                }
                break;
            case 3327612:
                if (name.equals("long")) {
                    javaClass = Long.class;
                    break;
                }
                break;
            case 3625364:
                if (name.equals("void")) {
                    javaClass = Void.class;
                    break;
                }
                break;
            case 64711720:
                if (name.equals("boolean")) {
                    javaClass = Boolean.class;
                    break;
                }
                break;
            case 97526364:
                if (name.equals("float")) {
                    javaClass = Float.class;
                    break;
                }
                break;
            case 109413500:
                if (name.equals("short")) {
                    javaClass = Short.class;
                    break;
                }
                break;
        }
        return javaClass;
    }

    /**
     * Returns null for an empty sequence instead of throwing.
     */
    public static final Character lastCharOrNull(CharSequence charSequence) {
        if (charSequence.length() == 0) {
            return null;
        }
        return Character.valueOf(charSequence.charAt(charSequence.length() - 1));
    }

    public static final <T> List<T> toList(T element) {
        return Collections.singletonList(element);
    }

    /**
     * Sizes a hash table for the expected count at load factor 0.75: below 3 it adds one, e.g. 2
     * gives 3; below 1073741824 it uses n / 0.75 + 1, e.g. 12 gives 17; beyond that
     * Integer.MAX_VALUE. Negative input is returned unchanged.
     */
    public static final int capacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) ((expectedSize / 0.75f) + 1.0f);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static boolean allowsRequestBody(String method) {
        // Exact, case-sensitive match: only GET and HEAD are treated as carrying no body.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Builds the request target from the encoded path and query, e.g. "/a/b?x=1"; with no query
     * the path is returned alone.
     */
    public static String requestUrl(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + '?' + query : path;
    }

    /**
     * Returns the only element, throwing NoSuchElementException for an empty array and
     * IllegalArgumentException for more than one.
     */
    public static final char singleChar(char[] chars) {
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else if (length == 1) {
            return chars[0];
        } else {
            throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    /**
     * A kotlin Result failure has its stored exception rethrown, checked or not; any other value,
     * including a success, returns normally.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the value so the check can wrap an expression; null throws NullPointerException with
     * the given message.
     */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Erasure makes the cast to T unchecked, so checked exceptions pass without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
