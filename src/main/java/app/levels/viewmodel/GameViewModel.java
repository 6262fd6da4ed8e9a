/*
 * Serves one random level definition from each group of three loaded levels in turn, wrapping back
 * to the first group. The constructor loads the definitions through LevelRepository into a
 * LevelStorage and copies that list into levels. It then builds the group iterator, resets score
 * and calls nextLevel, so currentDefinition is already set once construction returns. nextLevel
 * and the constructor share levels and levelChunks, and nextLevel rebuilds levelChunks from levels
 * whenever it runs out.
 */
package app.levels.viewmodel;

import android.app.Application;

import app.solver.LevelRepository;
import app.levels.CollectionUtilsKt;
import app.levels.store.LevelStorage;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import kotlin.random.Random;

import java.util.Iterator;
import java.util.List;

public final class GameViewModel extends AndroidViewModel {
    public final LevelStorage storage;
    public MutableLiveData<LevelData> levelLiveData;
    public LevelData currentLevel;
    public LevelDefinition currentDefinition;
    public List<LevelDefinition> levels;
    public Iterator<? extends List<LevelDefinition>> levelChunks;
    public int score;
    public int step;

    public GameViewModel(Application application) {
        super(application);
        this.storage = new LevelStorage();
        this.levelLiveData = new MutableLiveData<>();
        Application appContext = getApplication();
        this.storage.levels.setValue(LevelRepository.getInstance().loadLevels(appContext));
        List<LevelDefinition> loaded = this.storage.levels.getValue();
        this.levels = loaded;
        // When loading yields null, levelChunks stays null and nextLevel later finds levels null
        // too, so currentDefinition is left unset.
        this.levelChunks = loaded != null ? CollectionUtilsKt.chunked(loaded, 3).iterator() : null;
        this.score = 0;
        nextLevel();
    }

    // Takes a random level from the next group of three, starting over after the last group.
    public final void nextLevel() {
        Iterator<? extends List<LevelDefinition>> iterator = this.levelChunks;
        if (iterator != null && iterator.hasNext()) {
            Iterator<? extends List<LevelDefinition>> current = this.levelChunks;
            List<LevelDefinition> next = current != null ? current.next() : null;
            this.currentDefinition = next != null ? CollectionUtilsKt.randomElement(next, Random.Default) : null;
            return;
        }
        List<LevelDefinition> list = this.levels;
        // With no levels there is no group to start over from, so no level is chosen.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Rebuilding from the full list starts again at the first group. The list is not empty
        // here, so when chunked yields at least one group the recursive call takes the first
        // branch and returns after one extra level of recursion.
        this.levelChunks = list != null ? CollectionUtilsKt.chunked(list, 3).iterator() : null;
        nextLevel();
    }
}
