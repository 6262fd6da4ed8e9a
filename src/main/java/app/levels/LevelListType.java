package app.levels;

import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import java.util.List;

/**
 * Carries the generic List of LevelDefinition type for deserializing the level list.
 */
public final class LevelListType extends b.d.e.b0.a<List<LevelDefinition>> {
}
