/*
 * Keeps level definitions in a MutableLiveData field that view models fill once and then read
 * back.
 */
package app.levels.store;

import androidx.lifecycle.MutableLiveData;

import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import java.util.List;

public final class LevelStorage {

    public final MutableLiveData<List<LevelDefinition>> levels = new MutableLiveData<>();
}
