/*
 * Filters a file chooser to folders, so the user can browse, and to files whose name ends in .csv
 * in any letter case.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Folders and CSV files.
 */
public class FiltrPlikow extends FileFilter
{
    @Override
    public boolean accept(File Plik)
    {
        return Plik.isDirectory() || Plik.getName().toLowerCase().endsWith(".csv");
    }

    @Override
    public String getDescription()
    {
        return "Pliki CSV (*.csv)";
    }
}
