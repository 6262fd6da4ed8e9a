/*
 * Runs an endless mode over the loaded levels that have at least four targets, resuming from a
 * saved position and score. The constructor loads definitions into LevelStorage and reads
 * endless_level and endless_score from the app's private shared preferences. It filters the list
 * and starts an iterator at the saved index. nextLevel advances that iterator without wrapping and
 * reports whether a level was found, also resetting step and the used targets. pickTarget draws
 * targets for a definition, and usedTargets keeps them from repeating within one level.
 */
package app.levels.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import app.solver.LevelRepository;
import app.levels.CollectionUtilsKt;
import app.levels.store.LevelStorage;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LevelViewModel extends AndroidViewModel {
    public List<LevelDefinition> levels;
    public final LevelStorage storage;
    public Iterator<LevelDefinition> levelIterator;
    public MutableLiveData<LevelData> levelLiveData;
    public LevelData currentLevel;
    public LevelDefinition currentDefinition;
    public int step;
    public int score;
    public int levelCount;
    public int levelIndex;
    public Set<Integer> usedTargets;

    public LevelViewModel(Application application) {
        super(application);
        ArrayList filtered;
        this.storage = new LevelStorage();
        this.levelLiveData = new MutableLiveData<>();
        this.usedTargets = new LinkedHashSet();
        Application appContext = getApplication();
        this.storage.levels.setValue(LevelRepository.getInstance().loadLevels(appContext));
        LevelStorage levelStorage = this.storage;
        Context context = getApplication();
        LiveData liveData = levelStorage.levels;
        SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE) : null;
        int startLevel = 0;
        if (sharedPreferences != null) {
            // startLevel indexes the filtered list, not the full one, and must lie between 0 and
            // levelCount as subList requires.
            startLevel = sharedPreferences.getInt("endless_level", 0);
        }
        // Only levels with at least four targets are used here.
        Iterable iterable = (List) liveData.getValue();
        if (iterable != null) {
            filtered = new ArrayList();
            for (Object level : iterable) {
                if (((LevelDefinition) level).getTargets().size() >= 4) {
                    filtered.add(level);
                }
            }
        } else {
            filtered = null;
        }
        this.levels = filtered;
        Context scoreContext = getApplication();
        SharedPreferences scorePreferences = scoreContext != null ? scoreContext.getSharedPreferences(scoreContext.getString(R.string.shared_pref_key), Context.MODE_PRIVATE) : null;
        this.score = scorePreferences != null ? scorePreferences.getInt("endless_score", 0) : 0;
        List<LevelDefinition> list = this.levels;
        this.levelCount = list != null ? list.size() : 0;
        List<LevelDefinition> remaining = this.levels;
        // Example: with 10 filtered levels and a saved endless_level of 4, the iterator covers
        // indices 4 to 9, six levels in all.
        this.levelIterator = remaining != null ? remaining.subList(startLevel, this.levelCount).iterator() : null;
        nextLevel();
    }

    public final boolean nextLevel() {
        boolean hasNext;
        // Clearing usedTargets here is what limits the no-repeat rule of pickTarget to a single
        // level.
        this.usedTargets.clear();
        this.step = 0;
        Iterator<LevelDefinition> iterator = this.levelIterator;
        if (iterator != null && iterator.hasNext()) {
            Iterator<LevelDefinition> current = this.levelIterator;
            this.currentDefinition = current != null ? current.next() : null;
            List<LevelDefinition> list = this.levels;
            // levelIndex comes from indexOf on the filtered list, so if two equal definitions
            // exist it reports the first one's position.
            this.levelIndex = list != null ? list.indexOf(this.currentDefinition) : 0;
            hasNext = true;
        } else {
            hasNext = false;
            // Past the last level there is no wrap-around: currentDefinition becomes null and
            // false tells the caller the run has ended.
            this.currentDefinition = null;
        }
        return hasNext;
    }

    // Picks a random target not used yet; once all are used, a used one is returned.
    public final int pickTarget(LevelDefinition definition) {
        int target = ((Number) CollectionUtilsKt.randomElement(definition.getTargets(), Random.Default)).intValue();
        if (!this.usedTargets.contains(target)) {
            this.usedTargets.add(target);
            return target;
        }
        // Example: targets [3, 5, 8] with 3 and 5 used; drawing 3 or 5 recurses because 3 > 2,
        // until 8 is drawn. Once all three are used, whatever value is drawn is returned.
        return definition.getTargets().size() > this.usedTargets.size() ? pickTarget(definition) : target;
    }
}
