/*
 * Loads the level definitions once from the raw levels resource. It decrypts them with
 * LevelDecryptor and parses the JSON with Gson into a list typed by LevelListType. The list lives
 * in a static field, so every instance and every later call get the same list, and the Context
 * only matters until the first successful load. getInstance creates the shared instance on its
 * first call.
 */
package app.solver;

import android.content.Context;

import app.levels.LevelDecryptor;
import app.levels.LevelListType;

import com.google.gson.Gson;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import java.util.ArrayList;
import java.util.List;

public class LevelRepository {
    public static LevelRepository instance;
    public static List<LevelDefinition> cachedLevels;

    public List<LevelDefinition> loadLevels(Context context) {
        if (cachedLevels == null) {
            try {
                cachedLevels = new Gson().fromJson(LevelDecryptor.decrypt(context.getResources().openRawResource(R.raw.levels)), new LevelListType().getType());
            } catch (Exception unused) {
                return new ArrayList();
            }
        }
        return cachedLevels;
    }

    public static LevelRepository getInstance() {
        if (instance == null) {
            instance = new LevelRepository();
        }
        return instance;
    }
}
