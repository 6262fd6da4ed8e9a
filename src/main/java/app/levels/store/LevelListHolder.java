package app.levels.store;

import c.l.p;

import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import java.util.List;

/**
 * Same shape as LevelStorage; LevelIteratorViewModel keeps its list here.
 */
public final class LevelListHolder {

    public final p<List<LevelDefinition>> levels = new p<>();
}
