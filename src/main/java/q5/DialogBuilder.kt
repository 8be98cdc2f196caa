package q5

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The other version's alert dialog builder: AppCompat's. */
class DialogBuilder(context: Context) : AlertDialog.Builder(context)
