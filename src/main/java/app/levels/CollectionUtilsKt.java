package app.levels;

import android.content.res.Resources;

import f.e_2;
import f.i.d_2;
import f.i.f_2;
import f.i.g_2;
import f.i.i_2;
import f.i.k;
import f.l.b.h_2;

import h.q;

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
     * Splits into lists of at most n elements; only the last may be shorter, e.g. 7 items with n 3
     * give sizes 3, 3, 1. n must be positive.
     */
    public static final <T> List<List<T>> chunked(Iterable<? extends T> iterable, int n) {
        Iterator chunkIterator;
        h_2.e(iterable, "$this$chunked");
        h_2.e(iterable, "$this$windowed");
        if (!(n > 0 && n > 0)) {
            String str = n != n ? "Both size " + n + " and step " + n + " must be greater than zero." : "size " + n + " must be greater than zero.";
            throw new IllegalArgumentException(str.toString());
        } else if (iterable instanceof RandomAccess) {
            List list = (List) iterable;
            int size = list.size();
            // Capacity is the number of chunks rounded up, e.g. 7 and 3 give 3.
            ArrayList chunks = new ArrayList((size / n) + (size % n == 0 ? 0 : 1));
            int start = 0;
            // The start of at least 0 check stops the loop if adding n overflows.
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
            // Iterables without random access are chunked through an iterator in one pass.
            ArrayList result = new ArrayList();
            Iterator<? extends T> it = iterable.iterator();
            h_2.e(it, "iterator");
            if (!it.hasNext()) {
                chunkIterator = f_2.c;
            } else {
                f.o.a sequenceIterator = new f.o.a();
                chunkIterator = sequenceIterator;
                h_2.e(sequenceIterator, "completion");
                h_2.e(sequenceIterator, "completion");
                h_2.e(sequenceIterator, "completion");
                k windowBuilder = new k(n, n, it, false, true, sequenceIterator);
                windowBuilder.e = sequenceIterator;
                sequenceIterator.e = windowBuilder;
            }
            while (chunkIterator.hasNext()) {
                result.add((List) chunkIterator.next());
            }
            return result;
        }
    }

    /**
     * Picks a uniformly drawn element; an empty collection throws.
     */
    public static final <T> T randomElement(Collection<? extends T> collection, f.m.c_2 random) {
        h_2.e(collection, "$this$random");
        h_2.e(random, "random");
        if (collection.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        int index = random.a(collection.size());
        h_2.e(collection, "$this$elementAt");
        boolean isList = collection instanceof List;
        if (!isList) {
            h_2.e(collection, "$this$elementAtOrElse");
            if (isList) {
                List list = (List) collection;
                if (index >= 0) {
                    h_2.e(list, "$this$lastIndex");
                    if (index <= list.size() - 1) {
                        return (T) list.get(index);
                    }
                }
                Integer.valueOf(index).intValue();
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
            Integer.valueOf(index).intValue();
            throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + ".");
        }
        // Lists are indexed directly, and other collections are walked to the drawn index.
        return (T) ((List) collection).get(index);
    }

    /**
     * Empty and one-element arrays return shared or singleton lists that may not be modifiable;
     * longer arrays give a new ArrayList.
     */
    public static final List<Integer> toIntList(int[] array) {
        h_2.e(array, "$this$toList");
        int length = array.length;
        if (length != 0) {
            if (length == 1) {
                return toList(Integer.valueOf(array[0]));
            }
            h_2.e(array, "$this$toMutableList");
            ArrayList list = new ArrayList(array.length);
            for (int i : array) {
                list.add(Integer.valueOf(i));
            }
            return list;
        }
        return (List) g_2.c;
    }

    /**
     * Same sizing rules as toIntList, for object arrays.
     */
    public static final <T> List<T> arrayToList(T[] array) {
        h_2.e(array, "$this$toList");
        int length = array.length;
        if (length != 0) {
            if (length == 1) {
                return toList(array[0]);
            }
            h_2.e(array, "$this$toMutableList");
            h_2.e(array, "$this$asCollection");
            d_2 asCollection = new d_2(array, false);
            return new ArrayList(asCollection);
        }
        return (List) g_2.c;
    }

    /**
     * Larger arrays give a LinkedHashSet that keeps first-seen order and drops duplicates.
     */
    public static final <T> Set<T> arrayToSet(T[] array) {
        h_2.e(array, "$this$toSet");
        int length = array.length;
        if (length != 0) {
            if (length == 1) {
                Set<T> singleton = Collections.singleton(array[0]);
                h_2.d(singleton, "java.util.Collections.singleton(element)");
                return singleton;
            }
            Set<T> set = new LinkedHashSet<>(capacity(array.length));
            h_2.e(array, "$this$toCollection");
            h_2.e(set, "destination");
            for (T element : array) {
                set.add(element);
            }
            return set;
        }
        return (Set) i_2.c;
    }

    public static final boolean equalsIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Both case mappings are compared because some characters match only in one of them.
        return Character.toLowerCase(first) == Character.toLowerCase(second) || Character.toUpperCase(first) == Character.toUpperCase(second);
    }

    /**
     * Fills with null whatever element is passed.
     */
    public static final <T> void fillRange(T[] array, T element, int fromIndex, int toIndex) {
        h_2.e(array, "$this$fill");
        Arrays.fill(array, fromIndex, toIndex, (Object) null);
    }

    public static final int pxToDp(int px) {
        Resources system = Resources.getSystem();
        h_2.d(system, "Resources.getSystem()");
        // Truncates toward zero, e.g. 100 px at density 3 gives 33.
        return (int) (px / system.getDisplayMetrics().density);
    }

    /**
     * Maps a primitive class to its boxed class; other classes are returned as is.
     */
    public static final <T> Class<T> getJavaObjectType(f.n.b_2<T> kClass) {
        h_2.e(kClass, "$this$javaObjectType");
        Class javaClass = ((f.l.b.c_2) kClass).a();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        String name = javaClass.getName();
        // Switching on hashCode with an equals check keeps it to one string comparison per
        // primitive name.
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

    public static final Character lastCharOrNull(CharSequence charSequence) {
        h_2.e(charSequence, "$this$lastOrNull");
        if (charSequence.length() == 0) {
            return null;
        }
        return Character.valueOf(charSequence.charAt(charSequence.length() - 1));
    }

    public static final <T> List<T> toList(T element) {
        List<T> singletonList = Collections.singletonList(element);
        h_2.d(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    /**
     * Hash set size that holds expectedSize entries under a 0.75 load factor, e.g. 6 gives 9;
     * small sizes add one, negative ones pass through.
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

    /**
     * Only GET and HEAD are treated as taking no body.
     */
    public static boolean allowsRequestBody(String method) {
        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }

    public static String requestUrl(q url) {
        String path = url.e();
        String query = url.g();
        // Path, plus "?" and query when a query exists.
        return query != null ? path + '?' + query : path;
    }

    /**
     * Throws unless the array holds exactly one char.
     */
    public static final char singleChar(char[] chars) {
        h_2.e(chars, "$this$single");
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
     * Throws the carried exception when the result holds a failure; other values return quietly.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof e_2) {
                throw ((e_2) result).c;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
