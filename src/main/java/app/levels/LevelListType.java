/*
 * Captures the generic type List<LevelDefinition> so Gson can build that list type despite
 * erasure.
 */
package app.levels;

import com.google.gson.reflect.TypeToken;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import java.util.List;

public final class LevelListType extends TypeToken<List<LevelDefinition>> {
}
